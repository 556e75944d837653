package unnamed

/**
 * An item of an adapter, typed by the value it holds.
 */
interface AdapterItem<T>
