/*
 * Three operations returning s_2, one of which also takes a Timestamp.
 */
package mutation;

import b7.s_2;

import com.google.firebase.Timestamp;

public interface p_2 {
    s_2 a(s_2 fieldValue, Timestamp timestamp);

    s_2 b(s_2 fieldValue);

    s_2 c(s_2 fieldValue, s_2 fieldValue2);
}
