/*
 * A Gson adapter for java.sql.Timestamp that reuses whichever java.util.Date adapter the same Gson
 * instance provides, converting through milliseconds. The Timestamp's text format and null
 * handling therefore follow that date adapter. FACTORY answers only for exactly Timestamp.
 */
package json.sqladapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.sql.Timestamp;
import java.util.Date;

class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@SuppressWarnings("unchecked")
		@Override public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
			// Delegates to whatever Gson returns for java.util.Date, looked up once per adapter.
			if (typeToken.getRawType() == Timestamp.class) {
				TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(Date.class);
				return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
			}
			return null;
		}
	};

	private final TypeAdapter<Date> dateAdapter;

	private SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
		this.dateAdapter = dateAdapter;
	}

	@Override public Timestamp read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
		Date date = dateAdapter.read(in);
		// The value is rebuilt from getTime, so the result holds whole milliseconds. A null from
		// the date adapter stays null.
		return date != null? new Timestamp(date.getTime()): null;
	}

	@Override public void write(com.google.gson.stream.JsonWriter out, Timestamp value) throws java.io.IOException {
		// Timestamp is a subclass of java.util.Date, so the date adapter writes it exactly as it
		// writes any Date. Reading it back therefore depends on that same date format.
		dateAdapter.write(out, value);
	}
}
