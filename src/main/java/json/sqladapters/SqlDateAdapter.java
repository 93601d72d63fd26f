package json.sqladapters;

import json.e_2;
import json.s_2;
import json.w_2;
import json.x_2;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Converts java.sql.Date to and from "MMM d, yyyy" text; a JSON null reads as null and a null
 * value writes a JSON null.
 */
final class SqlDateAdapter extends w_2<Date> {
	static final x_2 FACTORY = new x_2() {
		@SuppressWarnings("unchecked")
		@Override public <T> w_2<T> a(e_2 gson, j7.a_2<T> typeToken) {
			// Exact class match, so subclasses of java.sql.Date get null from this factory.
			return typeToken.d() == Date.class? (w_2<T>)new SqlDateAdapter(): null;
		}
	};

	private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

	private SqlDateAdapter() {}

	@Override public Date b(k7.a_2 in) {
		if (in.C0() == k7.b_2.NULL) {
			in.r0();
			return null;
		}
		String s = in.A0();
		try {
			java.util.Date utilDate;
			// SimpleDateFormat keeps mutable state, so the shared format is used only under this
			// lock.
			synchronized (this) {
				utilDate = format.parse(s);
			}
			return new Date(utilDate.getTime());
		}
		catch (ParseException e) {
			throw new s_2("Failed parsing '"+s+"' as SQL Date; at path "+in.x(), e);
		}
	}

	@Override public void d(k7.c_2 out, Date value) {
		if (value == null) {
			out.F();
			return;
		}
		String dateString;
		synchronized (this) {
			dateString = format.format(value);
		}
		out.L0(dateString);
	}
}
