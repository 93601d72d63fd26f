/*
 * A Gson adapter that reads and writes java.sql.Time as 12-hour text with an AM/PM marker. FACTORY
 * answers only for exactly java.sql.Time and returns null otherwise. JSON null maps to a Java null
 * in both directions, and every use of the shared formatter is locked on the adapter.
 */
package json.sqladapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class SqlTimeAdapter extends TypeAdapter<Time> {
	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@SuppressWarnings("unchecked")
		@Override public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
			return typeToken.getRawType() == Time.class? (TypeAdapter<T>)new SqlTimeAdapter(): null;
		}
	};

	/**
	 * hh accepts 1 to 12, so the a marker is what separates morning from afternoon. Text without
	 * the marker fails to parse.
	 */
	private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

	private SqlTimeAdapter() {}

	@Override public Time read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
		if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		String s = in.nextString();
		try {
			synchronized (this) {
				java.util.Date date = format.parse(s);
				// Only time-of-day fields are parsed, so the date part is the formatter's base
				// day, the epoch, in the default time zone.
				return new Time(date.getTime());
			}
		}
		catch (ParseException e) {
			// A parse failure becomes a JsonSyntaxException with the text and the JSON path.
			throw new JsonSyntaxException("Failed parsing '"+s+"' as SQL Time; at path "+in.getPath(), e);
		}
	}

	@Override public void write(com.google.gson.stream.JsonWriter out, Time value) throws java.io.IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		String timeString;
		synchronized (this) {
			timeString = format.format(value);
		}
		out.value(timeString);
	}
}
