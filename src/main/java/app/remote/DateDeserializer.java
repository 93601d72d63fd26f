package app.remote;

import app.referral.CrashLogger;

import json.i_2;
import json.j_2;
import json.k_2;

import pb.e_2;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateDeserializer implements j_2<Date> {
    public static final Companion INSTANCE = new Companion(null);


    @Override
    public Date a(k_2 jsonElement, Type type, i_2 jsonDeserializationContext) {
        Date date = null;
        try {
            pb.i_2.d(jsonElement);
            String string = jsonElement.f();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = simpleDateFormat.parse(string);
        }
        catch (Exception exception) {
            CrashLogger.logNonFatal$default(CrashLogger.instance, "DateDeserializer", "Failed to deserialize the date", exception, null, 8, null);
        }
        return date;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 defaultConstructorMarker) {
            this();
        }
    }
}
