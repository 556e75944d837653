package unnamed;

/** Marks a method whose result callers may or may not use. */
public @interface ResultIgnorabilityUnspecified {
}
