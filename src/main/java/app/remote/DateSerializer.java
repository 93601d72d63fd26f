/*
 * Gson serializer that writes a Date as a JSON string in the dash-separated day-month-year form
 * that DateDeserializer reads. Any failure is logged as non-fatal and returns null instead of
 * throwing.
 */
package app.remote;

import app.referral.CrashLogger;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateSerializer implements JsonSerializer<Date> {
    public static final Companion INSTANCE = new Companion(null);


    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        try {
            // A new formatter on each call, since SimpleDateFormat keeps mutable state; the
            // device's default time zone applies.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            // A null date throws here and is caught, so a null input gives null after a non-fatal
            // log.
            Intrinsics.checkNotNull(date);
            String string = simpleDateFormat.format(date);
            return new JsonPrimitive(string);
        }
        catch (Exception exception) {
            CrashLogger.logNonFatal$default(CrashLogger.INSTANCE, "DateSerializer", "Failed to serialize the date", exception, null, 8, null);
            return null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
