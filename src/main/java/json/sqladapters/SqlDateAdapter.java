/*
 * A Gson adapter that reads and writes java.sql.Date as text in the "MMM d, yyyy" pattern. FACTORY
 * creates an adapter only for exactly java.sql.Date and returns null for other types, so Gson
 * moves on to other factories. JSON null maps to a Java null in both directions.
 */
package json.sqladapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class SqlDateAdapter extends TypeAdapter<Date> {
	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@SuppressWarnings("unchecked")
		@Override public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
			return typeToken.getRawType() == Date.class? (TypeAdapter<T>)new SqlDateAdapter(): null;
		}
	};

	/**
	 * SimpleDateFormat is not thread-safe, so each use below locks on the adapter. With no locale
	 * given, month names follow the default locale.
	 */
	private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

	private SqlDateAdapter() {}

	@Override public Date read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
		if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		String s = in.nextString();
		try {
			java.util.Date utilDate;
			synchronized (this) {
				utilDate = format.parse(s);
			}
			// The parsed instant is turned into java.sql.Date through its milliseconds. A day-only
			// pattern yields midnight of that day in the default time zone.
			return new Date(utilDate.getTime());
		}
		catch (ParseException e) {
			// A parse failure becomes a JsonSyntaxException that names the offending text and the
			// JSON path.
			throw new JsonSyntaxException("Failed parsing '"+s+"' as SQL Date; at path "+in.getPath(), e);
		}
	}

	@Override public void write(com.google.gson.stream.JsonWriter out, Date value) throws java.io.IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		String dateString;
		synchronized (this) {
			dateString = format.format(value);
		}
		out.value(dateString);
	}
}
