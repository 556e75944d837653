package unnamed

/** The result a channel receive resumes with. */
interface pw<E>
