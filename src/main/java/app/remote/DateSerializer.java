package app.remote;

import app.referral.CrashLogger;

import json.k_2;
import json.p_2;
import json.q_2;
import json.r_2;

import pb.e_2;
import pb.i_2;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateSerializer implements r_2<Date> {
    public static final Companion INSTANCE = new Companion(null);


    @Override
    public k_2 a(Date date, Type type, q_2 jsonSerializationContext) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            i_2.d(date);
            String string = simpleDateFormat.format(date);
            return new p_2(string);
        }
        catch (Exception exception) {
            CrashLogger.logNonFatal$default(CrashLogger.instance, "DateSerializer", "Failed to serialize the date", exception, null, 8, null);
            return null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 defaultConstructorMarker) {
            this();
        }
    }
}
