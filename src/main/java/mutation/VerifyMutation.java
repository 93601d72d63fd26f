/*
 * Keys a document with a precondition and supports only equality, hashing and printing. Both apply
 * methods throw, so it must not reach either local or result application.
 */
package mutation;

import com.google.firebase.Timestamp;

import g6.s_2;

public final class VerifyMutation extends f_2 {
    public VerifyMutation(g6.l_2 key, m_2 precondition) {
        super(key, precondition);
    }

    @Override
    public d_2 a(s_2 maybeDoc, d_2 mutableDoc, Timestamp localWriteTime) {
        throw k6.b_2.a("VerifyMutation should only be used in Transactions.");
    }

    @Override
    public void b(s_2 maybeDoc, i_2 mutationResult) {
        throw k6.b_2.a("VerifyMutation should only be used in Transactions.");
    }

    @Override
    public d_2 e() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // After the getClass check the cast cannot fail; with no value field, equality rests on i
        // alone.
        return i((VerifyMutation) o);
    }

    @Override
    public int hashCode() {
        return j();
    }

    @Override
    public String toString() {
        return "VerifyMutation{" + k() + "}";
    }
}
