package unnamed

/**
 * Loads a page from the wrapped data source and drops the key on the side
 * that is being loaded when the page came back empty.
 */
suspend fun ScopedProvider<Any, Any>.loadCoroutine(
    params: b70.e<Any>,
    loadParams: jm1.a<Any>
): jm1.b.b_2<Any> {
    val load = c.c(params) as b70.a
    jm1.b.b_2.v
    val list = load.a
    return jm1.b.b_2(
        list,
        if (list.isEmpty() && loadParams is jm1.a.b) {
            null
        } else {
            load.b
        },
        if (load.a.isEmpty() && loadParams is jm1.a.a_2) {
            null
        } else {
            load.c
        },
        load.d,
        load.e
    )
}
