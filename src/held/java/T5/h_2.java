/*
 * Mutable builder state that a() turns into a new i_2, filling each unset field from defaults or
 * from values derived from the context. One constructor copies an existing i_2; the other starts
 * from the W5.e_2.a defaults with most fields null. In a(), null data becomes NullRequestData.a,
 * precision and size spec fall back to the c_2 held in b, headers and tags fall back to shared
 * empty values, and a missing lifecycle is found by unwrapping the context. The explicitly set n,
 * o, h and e are also packed into a d_2, kept apart from the resolved values.
 */
package T5;

import Gq.E_2;
import Gq.x_2;

import K5.v_2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.request.GlobalLifecycle;
import coil.request.NullRequestData;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

public final class h_2 {
    public final Context a_3;
    public c_2 b;
    public Object c;
    public g6.c_2 d;
    public U5.d_2 e;
    public v_2 f;
    public final x_2 g_2;
    public V5.e_2 h;
    public final Headers.Builder i;
    public final LinkedHashMap j;
    public final boolean k;
    public final boolean l;
    public final n_2 m;
    public U5.i_2 n;
    public U5.g o;
    public Lifecycle p;
    public U5.i_2 q;
    public U5.g r;

    /**
     * Copies the request's fields, taking size, scale, size spec and precision from its d_2
     * values, which hold what was explicitly set, rather than from the resolved ones.
     */
    public h_2(i_2 request, Context context) {
        this.a_3 = context;
        this.b = request.A;
        this.c = request.b;
        this.d = request.c;
        d_2 values = request.z;
        this.e = values.d;
        this.f = request.f;
        this.g_2 = request.g;
        this.h = values.c;
        this.i = request.i.newBuilder();
        this.j = E_2.h0(request.j.a);
        this.k = request.k;
        this.l = request.n;
        o_2 parameters = request.y;
        this.m = new n_2(parameters);
        this.n = values.a;
        this.o = values.b;
        // The lifecycle, resolver and scale mode are carried over only when the new context is the
        // very same object as the request's, because they may have come from that context; with
        // any other context they stay null and a() finds them again.
        if (request.a == context) {
            this.p = request.v;
            this.q = request.w;
            this.r = request.x;
            return;
        }
        this.p = null;
        this.q = null;
        this.r = null;
    }

    /**
     * A fresh builder: defaults come from W5.e_2.a, g_2 is x_2.a, k and l start true, and the
     * remaining fields stay null so that a() fills them in.
     */
    public h_2(Context context) {
        this.a_3 = context;
        this.b = W5.e_2.a;
        this.c = null;
        this.d = null;
        this.e = null;
        this.f = null;
        this.g_2 = x_2.a;
        this.h = null;
        this.i = null;
        this.j = null;
        this.k = true;
        this.l = true;
        this.m = null;
        this.n = null;
        this.o = null;
        this.p = null;
        this.q = null;
        this.r = null;
    }

    public final i_2 a() {
        Object data = this.c;
        if (data == null) {
            data = NullRequestData.a;
        }
        c_2 defaults = this.b;
        // The bitmap config always comes from the defaults, since the builder has no field of its
        // own for it.
        Bitmap.Config config = defaults.g;
        U5.d_2 precision = this.e;
        if (precision == null) {
            precision = defaults.f;
        }
        V5.e_2 sizeSpec = this.h;
        if (sizeSpec == null) {
            sizeSpec = defaults.e;
        }
        Headers.Builder builder = this.i;
        // A null headers builder gives null headers, which the next step replaces with the shared
        // W5.h_2.b.
        Headers headers = builder != null ? builder.build() : null;
        if (headers == null) {
            headers = W5.h_2.b;
        } else {
            Bitmap.Config config2 = W5.h_2.a;
        }
        LinkedHashMap linkedHashMap = this.j;
        r_2 tags;
        if (linkedHashMap != null) {
            // The tag map goes through a.a_2.I before it is wrapped in r_2; with no map at all,
            // the shared r_2.b is used.
            Map map = a.a_2.I(linkedHashMap);
            tags = new r_2(map);
        } else {
            tags = null;
        }
        if (tags == null) {
            tags = r_2.b;
        }
        Lifecycle lifecycle = this.p;
        if (lifecycle == null) {
            // Walk the wrapped contexts until one owns a lifecycle; fall back to the global one.
            Context current = this.a_3;
            // For example, a LifecycleOwner activity inside a ContextWrapper is found on the
            // second pass. An application context unwraps to a base context that is neither an
            // owner nor a wrapper, so lifecycle stays null and GlobalLifecycle is used.
            while (true) {
                if (current instanceof LifecycleOwner) {
                    lifecycle = ((LifecycleOwner) current).getLifecycle();
                    break;
                }
                if (!(current instanceof ContextWrapper)) {
                    break;
                }
                current = ((ContextWrapper) current).getBaseContext();
            }
            if (lifecycle == null) {
                lifecycle = GlobalLifecycle.b;
            }
        }
        U5.i_2 explicitSize = this.n;
        U5.i_2 resolver;
        // Resolver order: the explicit n first, then q carried over from a same-context copy, and
        // otherwise a new U5.c_2 built on the context.
        if (explicitSize == null) {
            U5.i_2 defaultSize = this.q;
            resolver = defaultSize == null ? new U5.c_2(this.a_3) : defaultSize;
        } else {
            resolver = explicitSize;
        }
        U5.g scaleMode = this.o;
        // Scale mode order: the explicit o first, then the carried-over r, and otherwise FIT.
        if (scaleMode == null) {
            scaleMode = this.r;
            if (scaleMode == null) {
                if (explicitSize instanceof U5.f_2) {
                    U5.f_2 viewSize = (U5.f_2) explicitSize;
                }
                scaleMode = U5.g.FIT;
            }
        }
        n_2 parametersBuilder = this.m;
        o_2 parameters;
        if (parametersBuilder != null) {
            Map map = a.a_2.I(parametersBuilder.a);
            parameters = new o_2(map);
        } else {
            parameters = null;
        }
        if (parameters == null) {
            parameters = o_2.b;
        }
        // Records only the explicitly set values, not the resolved ones, so copying the result
        // restores what the caller set and a() resolves the rest again.
        d_2 values = new d_2(this.n, this.o, this.h, this.e);
        // The remaining arguments come straight from the defaults in b, which is also passed on as
        // the last argument.
        return new i_2(this.a_3, data, this.d, config, precision, this.f, this.g_2, sizeSpec, headers, tags, this.k,
                defaults.h, defaults.i, this.l, defaults.m, defaults.n, defaults.o, defaults.a, defaults.b, defaults.c,
                defaults.d, lifecycle, resolver, scaleMode, parameters, values, this.b);
    }
}
