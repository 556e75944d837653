/*
 * Merges a streamed HTTP message, a header part followed by content parts up to a last part, into
 * one full request or response whose body is a composite buffer of at most maxContentLength bytes.
 * The partial message lives in currentMessage across decode calls, and channelInactive and
 * handlerRemoved release it. A request of HTTP/1.1 or later expecting 100-continue gets
 * CONTINUE_RESPONSE written at once. A header part that did not decode successfully is forwarded
 * straight away with an empty body. A body that would pass the limit releases the partial message,
 * throws TooLongFrameException and drops content until the next header part.
 */
package unnamed;

import io.netty.handler.codec.TooLongFrameException;

public final class HttpAggregator extends MessageDecoder<HttpPart> {
    public static final FullResponse CONTINUE_RESPONSE = new FullResponse(ProtocolVersion.HTTP_1_1, ResponseStatus.CONTINUE, ByteOrderDefaults.defaultBuffer, true);
    /**
     * Non-null only between an accepted header part and the content part that finishes it.
     */
    public AggregatedMessage currentMessage;
    /**
     * Caps the component count of each new composite body buffer.
     */
    public final int maxCompositeBufferComponents = 1024;
    /**
     * Body limit in bytes, 1024 × 1024.
     */
    public final int maxContentLength = 1048576;
    public HandlerContext ctx;
    /**
     * Set when a body overflows; while set, content parts are dropped, and the next header part
     * clears it.
     */
    public boolean handlingOversized;

    @Override
    public final void decode(TaskHost ctx, Object obj, ByteBufList out) throws Exception {
        HttpPart part = (HttpPart) obj;
        AggregatedMessage aggregated = this.currentMessage;
        if (part instanceof HttpMessagePart) {
            this.handlingOversized = false;
            HttpMessagePart message = (HttpMessagePart) part;
            // A request of HTTP/1.1 or later carrying "Expect: 100-continue" gets an interim response
            boolean expectContinue;
            if (message instanceof RequestMessage) {
                ProtocolVersion version = message.protocolVersion();
                ProtocolVersion minimum = ProtocolVersion.HTTP_1_1;
                version.getClass();
                // Compares protocol name, then major, then minor version; HTTP/1.0 against
                // HTTP/1.1 gives 0 − 1 = −1, so no interim response is sent.
                int compareTo = version.protocolName.compareTo(minimum.protocolName);
                if (compareTo == 0) {
                    compareTo = version.majorVersion - minimum.majorVersion;
                    if (compareTo == 0) {
                        compareTo = version.minorVersion - minimum.minorVersion;
                    }
                }
                if (compareTo >= 0) {
                    HeaderMap headers = message.headers();
                    HeaderToken expect = HeaderNames.EXPECT;
                    String expectValue = headers.get(expect);
                    if (expectValue != null) {
                        HeaderToken continueValue = HeaderNames.CONTINUE;
                        // The header's first value is matched case-insensitively; failing that,
                        // any Expect value equal to the continue token counts.
                        expectContinue = HeaderNames.equalsIgnoreCase(continueValue, expectValue) ? true : message.headers().containsValue(expect, continueValue);
                    } else {
                        expectContinue = false;
                    }
                } else {
                    expectContinue = false;
                }
            } else {
                expectContinue = false;
            }
            if (expectContinue) {
                WritePromise promise = ctx.newPromise();
                FullResponse response = CONTINUE_RESPONSE;
                if (response != null) {
                    // With an invalid promise the shared response is released instead of written;
                    // the listener is added in both cases.
                    if (!ctx.isValidPromise(promise, true)) {
                        CancellationUtils.releaseIfCounted(response);
                    } else {
                        ctx.write(response, true, promise);
                    }
                    ((TaskRequest) promise).addListener(new ContinueResponseListener(ctx));
                } else {
                    throw new NullPointerException("msg");
                }
            }
            // Any non-success result, an unfinished one included, skips aggregation: the message
            // goes on alone and no body is collected.
            if (message.decoderResult().cause != DecodeResult.SUCCESS_SIGNAL) {
                // The chunked marker is cleared because what goes downstream is a whole message.
                HeaderNames.clearChunked(message);
                if (message instanceof FullMessage) {
                    // A message that is already full is forwarded through retained(); other kinds
                    // are rebuilt with an empty body and the original decoder result.
                    out.add(((FullMessage) message).retained());
                } else {
                    if (message instanceof RequestMessage) {
                        RequestMessage request = (RequestMessage) message;
                        FullRequest fullRequest = new FullRequest(request.protocolVersion(), request.method(), request.uri(), ByteOrderDefaults.defaultBuffer, false);
                        fullRequest.setDecoderResult(request.decoderResult());
                        out.add(fullRequest);
                    } else if (message instanceof ResponseMessage) {
                        ResponseMessage response = (ResponseMessage) message;
                        FullResponse fullResponse = new FullResponse(response.protocolVersion(), response.getStatus(), ByteOrderDefaults.defaultBuffer, false);
                        fullResponse.setDecoderResult(response.decoderResult());
                        out.add(fullResponse);
                    } else {
                        throw new IllegalStateException();
                    }
                }
                this.currentMessage = null;
                return;
            }
            if (part instanceof RequestMessage) {
                RequestMessage request2 = (RequestMessage) part;
                // The body starts as an empty composite buffer, and later content parts are added
                // to it as components.
                FullRequest fullRequest2 = new FullRequest(request2.protocolVersion(), request2.method(), request2.uri(), new CompositeBuffer(ByteOrderDefaults.defaultEncoding, this.maxCompositeBufferComponents), true);
                this.currentMessage = fullRequest2;
                aggregated = fullRequest2;
            } else if (part instanceof ResponseMessage) {
                ResponseMessage response2 = (ResponseMessage) part;
                FullResponse fullResponse2 = new FullResponse(response2.protocolVersion(), response2.getStatus(), new CompositeBuffer(ByteOrderDefaults.defaultEncoding, this.maxCompositeBufferComponents), true);
                this.currentMessage = fullResponse2;
                aggregated = fullResponse2;
            } else {
                throw new Error();
            }
            // Headers are copied and chunked encoding is dropped, since the finished message gets
            // a Content-Length when the last part arrives.
            aggregated.headers.setAll(message.headers());
            HeaderNames.clearChunked(aggregated);
        } else if (part instanceof ContentPart) {
            // In oversized mode content is discarded; the last part only clears currentMessage,
            // which the overflow already set to null.
            if (this.handlingOversized) {
                if (part instanceof LastContent) {
                    this.currentMessage = null;
                    return;
                }
                return;
            }
            ContentPart content = (ContentPart) part;
            CompositeBuffer buffer = (CompositeBuffer) ((ContentHolder) aggregated).content();
            // Written as a subtraction so the sum cannot overflow an int: with 1,048,000 bytes
            // held and a 600-byte chunk, 1,048,000 ≤ 1,047,976 fails and the overflow path runs.
            if (buffer.readableBytes() <= this.maxContentLength - content.content().readableBytes()) {
                if (content.content().isReadable()) {
                    // The chunk is retained because the composite buffer keeps a reference to it
                    // beyond this call.
                    content.retain();
                    DataBuffer chunk = content.content();
                    buffer.addComponent(buffer.components.size(), chunk);
                    buffer.consolidateIfNeeded();
                    // The writer index moves on by the chunk's readable bytes so the added bytes
                    // count as readable in the aggregate.
                    buffer.setWriterIndex(content.content().readableBytes() + buffer.writerIndex);
                }
                Throwable th = content.decoderResult().cause;
                ReplayException replayException = DecodeResult.SUCCESS_SIGNAL;
                boolean finished = true;
                // A failed chunk marks the aggregate failed, with the two signal values mapped to
                // a null cause, and finishes it at once; a good chunk finishes it only when it is
                // the last content.
                if (th != replayException) {
                    Throwable th2 = content.decoderResult().cause;
                    aggregated.result = DecodeResult.failure(th2 == replayException || th2 == DecodeResult.UNFINISHED_SIGNAL ? null : th2);
                } else {
                    finished = content instanceof LastContent;
                }
                if (finished) {
                    this.currentMessage = null;
                    HeaderMap headers = aggregated.headers;
                    // Trailing headers of the last part are merged into the main headers.
                    if (content instanceof LastContent) {
                        headers.addAll(((LastContent) content).trailingHeaders());
                    }
                    // The length is the bytes actually collected, so three 100-byte chunks give
                    // "300".
                    String valueOf = String.valueOf(buffer.readableBytes());
                    CharSequence lengthValue;
                    // Name and value are validated only when the header map has validation turned
                    // on.
                    if (headers.validate) {
                        headers.validateName("Content-Length");
                        lengthValue = HeaderMap.toValue(valueOf);
                        HeaderNames.validateValue(lengthValue);
                    } else {
                        lengthValue = HeaderMap.toValue(valueOf);
                    }
                    int r = HeaderNames.hashOf("Content-Length");
                    int i = r % 17;
                    // Removing before adding leaves a single Content-Length, replacing any value
                    // the sender declared.
                    headers.remove(r, i, "Content-Length");
                    headers.add(r, i, "Content-Length", lengthValue);
                    // The aggregate passes to out; currentMessage was already cleared.
                    out.add(aggregated);
                    return;
                }
                return;
            }
            // The partial message is released and forgotten before throwing, so nothing later
            // refers to it.
            this.handlingOversized = true;
            ((BufferRef) aggregated).release();
            this.currentMessage = null;
            throw new TooLongFrameException(HashHelper.concat("HTTP content length exceeded ", this.maxContentLength, " bytes."));
        } else {
            throw new Error();
        }
    }

    @Override
    public final void handlerAdded(HandlerContext ctx) throws Exception {
        this.ctx = ctx;
    }

    @Override
    public final void channelInactive(TaskHost ctx) throws Exception {
        // The event is passed on before the partial message is released.
        ctx.fireChannelInactive();
        AggregatedMessage message = this.currentMessage;
        if (message != null) {
            ((BufferRef) message).release();
            this.currentMessage = null;
        }
    }

    @Override
    public final void handlerRemoved(HandlerContext ctx) throws Exception {
        // Same cleanup as on inactive, without firing an event.
        AggregatedMessage message = this.currentMessage;
        if (message != null) {
            ((BufferRef) message).release();
            this.currentMessage = null;
        }
    }
}
