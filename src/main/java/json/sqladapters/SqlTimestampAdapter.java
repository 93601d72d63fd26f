package json.sqladapters;

import json.e_2;
import json.w_2;
import json.x_2;

import java.sql.Timestamp;
import java.util.Date;

class SqlTimestampAdapter extends w_2<Timestamp> {
	static final x_2 FACTORY = new x_2() {
		@SuppressWarnings("unchecked")
		@Override public <T> w_2<T> a(e_2 gson, j7.a_2<T> typeToken) {
			// Delegates to whatever e_2 returns for java.util.Date, looked up once per adapter.
			if (typeToken.d() == Timestamp.class) {
				w_2<Date> dateTypeAdapter = gson.l(Date.class);
				return (w_2<T>) new SqlTimestampAdapter(dateTypeAdapter);
			}
			return null;
		}
	};

	private final w_2<Date> dateAdapter;

	private SqlTimestampAdapter(w_2<Date> dateAdapter) {
		this.dateAdapter = dateAdapter;
	}

	/**
	 * Only the millisecond value crosses from the delegate, so sub-millisecond nanos are not
	 * carried on read.
	 */
	@Override public Timestamp b(k7.a_2 in) {
		Date date = dateAdapter.b(in);
		return date != null? new Timestamp(date.getTime()): null;
	}

	/**
	 * Timestamp is a java.util.Date, so it goes to the delegate unchanged, including null.
	 */
	@Override public void d(k7.c_2 out, Timestamp value) {
		dateAdapter.d(out, value);
	}
}
