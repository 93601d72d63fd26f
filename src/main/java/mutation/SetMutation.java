/*
 * Holds a value for one keyed document and writes it into a document by two paths. b runs after a
 * mutation result arrives, using that result's b() version and the transform results from m. a
 * runs at a local write time, using the transforms from l. Both call n on the document first.
 */
package mutation;

import com.google.firebase.Timestamp;

import g6.r_2;
import g6.s_2;
import g6.t_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SetMutation extends f_2 {
    private final t_2 value;

    public SetMutation(g6.l_2 key, t_2 value, m_2 mask) {
        // Delegates with a fresh empty ArrayList, so a mutation built this way has no field
        // transforms.
        this(key, value, mask, new ArrayList<>());
    }

    public SetMutation(g6.l_2 key, t_2 value, m_2 mask, List<e_2> fieldTransforms) {
        super(key, mask, fieldTransforms);
        this.value = value;
    }

    @Override
    public void b(s_2 maybeDoc, i_2 mutationResult) {
        n(maybeDoc);

        // Transform results are merged into the object clone() returns, not into value, so n is
        // never called on the held value.
        t_2 newData = this.value.clone();
        Map<r_2, b7.s_2> transformResults = m(maybeDoc, mutationResult.a());
        newData.n(transformResults);
        maybeDoc.l(mutationResult.b(), newData).t();
    }

    @Override
    public d_2 a(s_2 maybeDoc, d_2 mutableDoc, Timestamp localWriteTime) {
        n(maybeDoc);
        // When h().e rejects the document, mutableDoc is returned unchanged and no write happens;
        // otherwise the method writes and returns null.
        if (!h().e(maybeDoc)) {
            return mutableDoc;
        }
        Map<r_2, b7.s_2> transformResults = l(localWriteTime, maybeDoc);
        t_2 newData = this.value.clone();
        newData.n(transformResults);
        maybeDoc.l(maybeDoc.k(), newData).u();
        return null;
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
        SetMutation that = (SetMutation) o;
        // Equal only when the base check i, the held value and f() all match.
        if (!i(that) || !this.value.equals(that.value) || !f().equals(that.f())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (j() * 31) + this.value.hashCode();
    }

    public t_2 getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return "SetMutation{" + k() + ", value=" + this.value + "}";
    }
}
