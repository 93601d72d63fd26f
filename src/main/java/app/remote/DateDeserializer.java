/*
 * Gson deserializer that parses a JSON string of two-digit day, two-digit month and four-digit
 * year separated by dashes into a Date. Any failure, including a null or non-string element or
 * text that does not fit, is logged as non-fatal and yields null instead of throwing.
 */
package app.remote;

import app.referral.CrashLogger;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateDeserializer implements JsonDeserializer<Date> {
    public static final Companion INSTANCE = new Companion(null);


    @Override
    public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        Date date = null;
        try {
            // A null element throws here and is caught like any other error.
            Intrinsics.checkNotNull(jsonElement);
            String string = jsonElement.getAsString();
            // A new formatter on each call, since SimpleDateFormat keeps mutable state; the
            // device's default time zone and SimpleDateFormat's lenient default apply.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            date = simpleDateFormat.parse(string);
        }
        catch (Exception exception) {
            CrashLogger.logNonFatal$default(CrashLogger.INSTANCE, "DateDeserializer", "Failed to deserialize the date", exception, null, 8, null);
        }
        return date;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
