/*
 * Computes a value chosen by kind, casting target to the type that kind expects. invoke()
 * dispatches every kind: kinds 8, 24 and 25 go to computeMap, 17 and the default to computeList,
 * and 19 and 21 to computeScope, while the rest are handled inline. computeMap builds a
 * name-to-value map from the strings found under "Cookie" (kind 8), or a single-entry map from
 * enum arguments (24 and the default). Inline kinds include an ordered set of distinct names, a
 * one-shot initializer, a string-array encoding of settings and a reflective copy of renderer
 * options.
 */
package app.mirror

// Library internals (Ktor cookie parsing, kotlin-reflect) of the merged class SwitchLambda, moved verbatim
// from SwitchLambda.kt. They reach private library classes and are left out of the build (build-exclude.txt).
internal class SwitchLambdaLibraryInternals(val target: Any, val kind: Int) {

    /**
     * Returns the shared empty map whenever its source is absent, so callers never receive null.
     */
    fun computeMap(): Map<*, *> {
        val empty: Map<*, *> = emptyMap<Any?, Any?>()
        when (kind) {
            8 -> {
                // With no "Cookie" list the result is empty.
                val cookieHeaders = ((target as h2.v_2).b as a7.c_2).headers.c("Cookie") ?: return empty
                // The capacity is the number of header strings, but one header can yield several
                // pairs, so the map may grow past it.
                val cookies = HashMap<Any?, Any?>(cookieHeaders.size)
                for (header in cookieHeaders) {
                    // Each header string is scanned from index 0 by a regex and passed through a
                    // map, a filter and a second map, all supplied as function objects.
                    val pairs = t6.i_2.a.findAll(header, 0)
                        .map(l6.j_2.f as (MatchResult) -> Pair<String, String>)
                        .filter(l6.i_2(true, 3) as (Pair<String, String>) -> Boolean)
                        .map(l6.j_2.g as (Pair<String, String>) -> Pair<String, String>)
                    // Later pairs overwrite earlier ones with the same name, so "a=1" followed by
                    // "a=2" leaves a mapped to 2.
                    cookies.putAll(pairs.toMap())
                }
                return cookies
            }
            // A single entry keyed by ab.c_2.c is produced only when the argument is a gb.k_2 and
            // the name lookup in ab.e_2.b is non-null; otherwise the map is empty.
            24 -> {
                val argument = (target as ab.j_2).d
                val enumArgument = argument as? gb.k_2
                val retention = if (enumArgument != null) {
                    ab.e_2.b[pb.f_2.e((enumArgument as xa.v_2).b.name).b()] as sa.m_2?
                } else {
                    null
                }
                val value = if (retention != null) {
                    ub.h_2(pb.b_2.l(oa.o_2.v), pb.f_2.e(retention.name))
                } else {
                    null
                }
                return if (value != null) mapOf(ab.c_2.c to value) else empty
            }
            else -> {
                val argument = (target as ab.k_2).d
                // A gb.e_2 supplies its own list, a lone gb.k_2 becomes a one-element list, and
                // anything else gives null and so an empty map.
                val arguments: List<*>? = when (argument) {
                    is gb.e_2 -> (argument as xa.g_2).a()
                    is gb.k_2 -> listOf(argument)
                    else -> null
                }
                val targets = if (arguments == null) {
                    null
                } else {
                    val kotlinTargets = ArrayList<sa.n_2>()
                    // Only gb.k_2 entries count; a name missing from ab.e_2.a adds nothing, and
                    // two entries mapping to the same set add its members twice, since an
                    // ArrayList keeps duplicates.
                    for (entry in arguments.filterIsInstance<gb.k_2>()) {
                        val key = pb.f_2.e((entry as xa.v_2).b.name).b()
                        val mapped: Set<sa.n_2> = (ab.e_2.a[key] as EnumSet<sa.n_2>?) ?: emptySet()
                        kotlinTargets.addAll(mapped)
                    }
                    ub.b_2(kotlinTargets.map { ub.h_2(pb.b_2.l(oa.o_2.u), pb.f_2.e(it.name)) }, ab.d_2.a)
                }
                return if (targets != null) mapOf(ab.c_2.b to targets) else empty
            }
        }
    }

    /**
     * Kind 19 reads field i of the l0 result; every other kind calls the holder's b with c.
     */
    fun computeScope(): zb.n_2 = when (kind) {
        19 -> ((target as ra.a0_2).l0(oa.p_2.h) as ua.a0_2).i
        else -> {
            val holder = target as ra.r0
            holder.b.invoke(holder.c) as zb.n_2
        }
    }

    /**
     * Kind 17 wraps each upper bound; otherwise the list starts with Comparable over owner.d with
     * IN variance.
     */
    fun computeList(): List<*> = when (kind) {
        17 -> {
            val upperBounds = (target as la.o1_2).a.upperBounds
            upperBounds.map { la.n1_2(it, null) }
        }
        else -> {
            val owner = target as ub.l_2
            val comparableType = owner.i().k("Comparable").l()
            val supertypes = arrayListOf(
                e3.a_2.n0(comparableType, listOf(gc.j0_2(owner.d, gc.n1_2.IN_VARIANCE)), null, 2)
            )
            val module = owner.b
            val integerTypes = listOf(
                module.i().t(oa.m_2.INT) ?: run { oa.k_2.a(58); throw NullPointerException() },
                module.i().t(oa.m_2.LONG) ?: run { oa.k_2.a(59); throw NullPointerException() },
                module.i().t(oa.m_2.BYTE) ?: run { oa.k_2.a(56); throw NullPointerException() },
                module.i().t(oa.m_2.SHORT) ?: run { oa.k_2.a(57); throw NullPointerException() },
            )
            // Number is added once any integer type is among the possible types
            if (integerTypes.any { owner.c.contains(it) }) {
                val numberType = owner.i().k("Number").l() ?: run { oa.k_2.a(55); throw NullPointerException() }
                supertypes.add(numberType)
            }
            supertypes
        }
    }

    fun invoke(): Any? = when (kind) {
        5 -> {
            val holder = target as u6.b_2
            // The LinkedHashSet keeps first-seen order and drops repeats, so the values x, y, x
            // give {x, y}.
            val names = LinkedHashSet<String>(holder.c.b)
            val values = holder.c
            for (index in 0 until values.b) {
                names.add(values.c(index).toString())
            }
            names
        }
        6 -> target as o7.p_2
        // Reading value forces the lazy on first use; later calls return the same object.
        7 -> (target as Lazy<*>).value as o7.p_2
        8 -> computeMap()
        9 -> {
            val source = target as f7.s_2
            s6.n_2.a(source.a.a())
            val secure = "http" == "https"
            androidx.appcompat.app.c1_2(source, secure)
        }
        13 -> la.q1_2.a((target as la.e0_2).d())
        14 -> la.h0_2(target as la.i0_2)
        15 -> la.j0_2(target as la.k0_2)
        16 -> la.l0_2(target as la.m0_2)
        17 -> computeList()
        19 -> computeScope()
        20 -> {
            val holder = target as qa.i_2
            // The initializer runs once, and its field is cleared afterward, so a second call
            // throws this AssertionError; if the initializer itself throws, the field stays set.
            val initializer = holder.f
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = initializer.invoke() as qa.g_2
            holder.f = null
            settings
        }
        21 -> computeScope()
        22 -> {
            val holder = target as sa.j_2
            holder.a.j(holder.b).l()
        }
        23 -> {
            val settings = target as za.b0_2
            // Order is fixed: for a.a "x", level "y" and c {k → z} the array is ["x",
            // "under-migration:y", "@k:z"].
            buildList<String> {
                add(settings.a.a)
                val migrationLevel = settings.b
                if (migrationLevel != null) {
                    add("under-migration:" + migrationLevel.a)
                }
                for ((key, value) in settings.c) {
                    add("@" + key + ":" + (value as za.i0_2).a)
                }
            }.toTypedArray()
        }
        24 -> computeMap()
        25 -> computeMap()
        26 -> {
            val packageScope = target as db.d_2
            val partClasses = (ia.d0_2.h0(packageScope.c.k, db.q_2.s[0]) as Map<*, *>).values
            val scopes = ArrayList<ec.q_2>()
            for (partClass in partClasses) {
                // Part classes whose lookup returns null are skipped; the rest pass through
                // ia.d0_2.y0 before becoming an array.
                val scope = (packageScope.b.a as cb.a_2).d.a(packageScope.c, partClass as ib.b0_2)
                if (scope != null) {
                    scopes.add(scope)
                }
            }
            val compacted: List<zb.n_2> = ia.d0_2.y0(scopes)
            compacted.toTypedArray()
        }
        27 -> {
            // copies every option property of the renderer options into a new instance
            val renderer = target as rb.l_2
            val options = renderer.a
            val copy = rb.r()
            for (field in rb.r::class.java.declaredFields) {
                // Only instance fields are copied, and only those whose value in options is an
                // rb.p_2; setting isAccessible lets private fields be read and written.
                if ((field.modifiers and Modifier.STATIC) == 0) {
                    field.isAccessible = true
                    val property = field.get(options) as? rb.p_2
                    if (property != null) {
                        val name = field.name
                        name.startsWith("is", false)
                        val owner = rb.r::class
                        val propertyName = field.name
                        var getterSuffix = field.name
                        if (getterSuffix.length > 0) {
                            getterSuffix = Character.toUpperCase(getterSuffix[0]) + getterSuffix.substring(1)
                        }
                        kotlin.jvm.internal.p_2(owner, propertyName, "get" + getterSuffix)
                        // Each copied property is rebuilt around its old a value, with the copy as
                        // its new owner.
                        field.set(copy, rb.p_2(property.a, copy))
                    }
                }
            }
            // After the field copy, two entries are appended to copy.o() through copy.p, a is set
            // to true and the copy is wrapped in a new rb.l_2.
            copy.p(copy.o() + listOf(oa.o_2.p, oa.o_2.q))
            copy.a = true
            rb.l_2(copy)
        }
        28 -> (target as gc.c1_2).type
        else -> computeList()
    }
}
