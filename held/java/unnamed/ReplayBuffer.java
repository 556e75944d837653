/*
 * Wraps the ByteBuf held in `delegate` so that reads are forwarded only after a bounds check, and
 * most writes and structural operations are refused. Reads call checkReadable, which compares
 * index plus size against delegate.I0(), the value toString labels widx. Write-side methods call
 * checkWritable against delegate.f0(). A failed check throws the shared `replayException`, and
 * refused operations go through unsupported(). The `replayable` flag chooses whether f0, r and P
 * report the delegate's values or fixed values, and `delegate` must be assigned before any
 * forwarding method is used.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;

public final class ReplayBuffer extends ByteBuf {

  /**
   * One exception instance is shared by checkReadable, checkWritable and y, so every failed check
   * throws the same object.
   */
  public static final ReplayException replayException = ReplayErrors.replayException;
  /**
   * Nearly every method dereferences this, so it must be non-null before the wrapper is used.
   */
  public ByteBuf delegate;
  /**
   * When false, f0 reports Integer.MAX_VALUE minus delegate.g0(), r reports Integer.MAX_VALUE and
   * P reports true, instead of asking the delegate.
   */
  public boolean replayable;
  /**
   * Created lazily by Y the first time the opposite byte order is requested, then reused on later
   * calls.
   */
  public SwappedByteBuf swappedView;

  static {
    ReplayBuffer replay = new ReplayBuffer();
    replay.delegate = dr2.b;
    replay.replayable = true;
  }

  /**
   * Always throws, so the `throw new Error()` after each call is never reached; it is there only
   * so the compiler accepts methods that return a value.
   */
  public static void unsupported() {
    throw new UnsupportedOperationException("not a replayable operation");
  }

  @Override
  public int A(final int index, final SocketChannel channel, final int length) {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf A0(final int index, final byte[] src, final int length) {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf B(final int index, final ByteBuf dst, final int dstIndex, final int length) {
    // The check runs before the copy, so a short read throws without touching dst; for example,
    // index 10 and length 4 with I0() at 12 fails because 14 > 12.
    checkReadable(index, length);
    delegate.B(index, dst, dstIndex, length);
    // Returns the wrapper rather than the delegate, so chained calls keep going through the
    // checks.
    return this;
  }

  @Override
  public ByteBuf B0(final ByteBuf initialCapacity) {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf C(final int index, final byte[] dst, final int dstIndex, final int length) {
    checkReadable(index, length);
    delegate.C(index, dst, dstIndex, length);
    return this;
  }

  @Override
  public ByteBuf C0(final ByteBuf buf, final int dstIndex, final int length) {
    unsupported();
    throw new Error();
  }

  @Override
  public int D(final int index) {
    // Integer.SIZE / Byte.SIZE is 4, so four bytes starting at index must be readable.
    checkReadable(index, Integer.SIZE / Byte.SIZE);
    return delegate.D(index);
  }

  @Override
  public ByteBuf D0(ByteBuffer buffer) {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf E0(byte[] buffer) {
    unsupported();
    throw new Error();
  }

  @Override
  public long F(final int index) {
    // Long.SIZE / Byte.SIZE is 8 bytes.
    checkReadable(index, Long.SIZE / Byte.SIZE);
    return delegate.F(index);
  }

  @Override
  public ByteBuf F0(int value) {
    unsupported();
    throw new Error();
  }

  @Override
  public short G(final int index) {
    // Short.SIZE / Byte.SIZE is 2 bytes.
    checkReadable(index, Short.SIZE / Byte.SIZE);
    return delegate.G(index);
  }

  @Override
  public ByteBuf G0(long value) {
    unsupported();
    throw new Error();
  }
  @Override
  public short H(final int index) {
    // Byte.SIZE / Byte.SIZE is 1, so only the single byte at index is checked.
    checkReadable(index, Byte.SIZE / Byte.SIZE);
    return delegate.H(index);
  }

  @Override
  public ByteBuf H0(int value) {
    unsupported();
    throw new Error();
  }

  @Override
  public int I0() {
    return delegate.I0();
  }

  @Override
  public long J(final int index) {
    // Checks 4 bytes even though the result is a long.
    checkReadable(index, Integer.SIZE / Byte.SIZE);
    return delegate.J(index);
  }

  @Override
  public ByteBuf J0(int value) {
    unsupported();
    throw new Error();
  }

  @Override
  public int K(final int index) {
    checkReadable(index, Short.SIZE / Byte.SIZE);
    return delegate.K(index);
  }

  /**
   * Passes when index + size equals I0() exactly; with I0() at 10, index 6 and size 4 passes,
   * while with I0() at 9 it throws.
   */
  public void checkReadable(final int index, final int size) {
    if (index + size > delegate.I0()){
      throw replayException;
    }
  }

  @Override
  public boolean L() {
    return false;
  }

  /**
   * Throws when the delegate's f0() is smaller than the requested size; for example, f0() at 3 and
   * size 4 throws, while size 3 passes.
   */
  public void checkWritable(final int size) {
    if (delegate.f0() < size){
      throw replayException;
    }
  }

  @Override
  public boolean M() {
    return false;
  }

  @Override
  public ByteBuffer N(final int index, final int length) {
    checkReadable(index, length);
    return delegate.N(index, length);
  }

  @Override
  public boolean O() {
    return delegate.O();
  }

  @Override
  public boolean P() {
    // Without replayable, P always answers true regardless of the delegate.
    if (replayable) {
      return delegate.P();
    } else {
      return true;
    }
  }

  @Override
  public ByteBuf Q() {
    delegate.Q();
    return this;
  }

  @Override
  public int R() {
    // Delegates to r(), so the result follows the replayable flag.
    return r();
  }

  @Override
  public long S() {
    throw new UnsupportedOperationException();
  }

  @Override
  public ByteBuffer T() {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuffer U(final int index, final int length) {
    checkReadable(index, length);
    return delegate.U(index, length);
  }

  @Override
  public int V() {
    return delegate.V();
  }

  @Override
  public ByteBuffer[] W() {
    unsupported();
    throw new Error();
  }
  @Override
  public ByteBuffer[] X(final int index, final int length) {
    checkReadable(index, length);
    return delegate.X(index, length);
  }

  @Override
  public ByteBuf Y(final ByteOrder byteOrder) {

    // Null is rejected first. Asking for the delegate's own order returns this wrapper. Any other
    // order returns the cached swapped view.
    if (byteOrder == null) {
      throw new NullPointerException("endianness");
    } else if (byteOrder == delegate.Z()) {
      return this;
    } else {
      SwappedByteBuf swapped = swappedView;
      if (swapped == null) swappedView = swapped = new SwappedByteBuf(this);
      return swapped;
    }
  }

  @Override
  public ByteOrder Z() {
    return delegate.Z();
  }

  @Override
  public byte a0() {
    // Requires at least one byte from checkWritable before delegating.
    checkWritable(1);
    return delegate.a0();
  }

  @Override
  public BufferRef b() {
    unsupported();
    throw new Error();
  }

  @Override
  public int b0(final SocketChannel channel, final int length) {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf c0(final int capacity) {
    checkWritable(capacity);
    // Returns the delegate's result, not this wrapper, so calls chained on it bypass the checks.
    return delegate.c0(capacity);
  }

  @Override
  public int compareTo(final ByteBuf that) {
    unsupported();
    throw new Error();
  }

  @Override
  public boolean d() {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf d0(final ByteBuf src) {
    // The size checked is src.x0(); for a ReplayBuffer source, x0() is always 0, so that check
    // always passes.
    checkWritable(src.x0());
    delegate.d0(src);
    return this;
  }

  @Override
  public short e0() {
    checkWritable(1);
    return delegate.e0();
  }

  @Override
  public boolean equals(final Object that) {
    // Equality is identity only: two wrappers over the same delegate are not equal.
    return this == that;
  }

  @Override
  public int f0() {
    if (replayable) {
      return delegate.f0();
    } else {
      // Example: with delegate.g0() at 100, this reports 2147483547.
      return Integer.MAX_VALUE - delegate.g0();
    }
  }

  @Override
  public int g0() {
    return delegate.g0();
  }

  @Override
  public ByteBuf h0(final int index) {
    delegate.h0(index);
    return this;
  }

  @Override
  public int hashCode() {

    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf i0() {

    delegate.i0();
    return this;
  }

  @Override
  public ByteBuf j0_2() {

    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf k0(final int index, final int length) {

    unsupported();
    throw new Error();
  }

  @Override
  public int l0(final int index, final SocketChannel channel, final int length) {

    unsupported();
    throw new Error();
  }

  @Override
  public int m() {

    return delegate.m();
  }

  @Override
  public ByteBuf m0(final int index, final ByteBuf src, final int srcIndex, final int length) {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf n0(final int index, final ByteBuffer src) {
    unsupported();
    throw new Error();
  }

  @Override
  public byte[] o() {
    throw new UnsupportedOperationException();
  }

  @Override
  public ByteBuf o0(final int index, final byte[] src, final int srcIndex, final int length) {
    unsupported();
    throw new Error();
  }

  @Override
  public int p() {
    throw new UnsupportedOperationException();
  }

  @Override
  public ByteBuf p0(final int index, final int length) {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf q0(final int index, final int length) {
    unsupported();
    throw new Error();
  }

  @Override
  public int r() {
    if (replayable) {
      return delegate.r();
    } else {
      // Without replayable, r always reports Integer.MAX_VALUE.
      return Integer.MAX_VALUE;
    }
  }

  @Override
  public ByteBuf r0(final int index, final long value) {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf s(final int index) {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf s0(final int index, final int value) {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf t0(final int value) {
    checkWritable(value);
    delegate.t0(value);
    return this;
  }

  @Override
  public String toString() {
    // Reads both values from the delegate, so the text shows the delegate's state.
    return ClassNames.simpleName(this)
        + "(ridx=" + delegate.g0()
        + ", widx=" + delegate.I0() + ')';
  }

  @Override
  public ByteBuf u0() {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf v() {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf v0(final int index, final int capacity) {
    checkReadable(index, capacity);
    // Checks index plus capacity against I0(), then returns the delegate's result directly.
    return delegate.v0(index, capacity);
  }

  @Override
  public ByteBuf w() {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf w0() {
    unsupported();
    throw new Error();
  }

  @Override
  public ByteBuf x(final int index) {
    unsupported();
    throw new Error();
  }

  @Override
  public int x0() {
    // Always 0, which is the size d0 checks when another ReplayBuffer is the source.
    return 0;
  }

  @Override
  public int y(final ByteProcessor procesor) {
    final int result = delegate.y(procesor);
    // A negative result from the delegate becomes replayException; any non-negative result is
    // returned as is.
    if (result < 0) {
      throw replayException;
    }
    return result;
  }

  @Override
  public ByteBuf y0(final int index) {
    unsupported();
    throw new Error();
  }

  @Override
  public byte z(final int index) {
    // Only the one byte at index has to be readable.
    checkReadable(index, 1);
    return delegate.z(index);
  }

  @Override
  public int z0(final SocketChannel channel, final int length) {
    unsupported();
    throw new Error();
  }
}
