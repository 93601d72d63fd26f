package json.sqladapters;

import json.e_2;
import json.s_2;
import json.w_2;
import json.x_2;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class SqlTimeAdapter extends w_2<Time> {
	static final x_2 FACTORY = new x_2() {
		@SuppressWarnings("unchecked")
		@Override public <T> w_2<T> a(e_2 gson, j7.a_2<T> typeToken) {
			return typeToken.d() == Time.class? (w_2<T>)new SqlTimeAdapter(): null;
		}
	};

	/**
	 * 12-hour clock with an AM/PM marker, e.g. 13:05:09 is written as "01:05:09 PM"; only
	 * time-of-day fields are written or read.
	 */
	private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

	private SqlTimeAdapter() {}

	@Override public Time b(k7.a_2 in) {
		if (in.C0() == k7.b_2.NULL) {
			in.r0();
			return null;
		}
		String s = in.A0();
		try {
			// The format is shared mutable state, so parsing and conversion both stay inside the
			// lock.
			synchronized (this) {
				java.util.Date date = format.parse(s);
				return new Time(date.getTime());
			}
		}
		catch (ParseException e) {
			throw new s_2("Failed parsing '"+s+"' as SQL Time; at path "+in.x(), e);
		}
	}

	@Override public void d(k7.c_2 out, Time value) {
		if (value == null) {
			out.F();
			return;
		}
		String timeString;
		synchronized (this) {
			timeString = format.format(value);
		}
		out.L0(timeString);
	}
}
