package unnamed;

import kotlin.Unit;

import sun.misc.Unsafe;

/**
 * On close, runs the close callback and closes the channel. It then drains the elements still held
 * and passes each one, with the cause, to the failure callback.
 */
public final class ChannelCloseHandler implements OneArgFunction {
    public final Substitution holder;
    public final CloseCallback onClose;
    public final FailureCallback onFailure;

    public ChannelCloseHandler(CloseCallback closeCallback, Substitution substitution, FailureCallback failureCallback) {
        this.onClose = closeCallback;
        this.holder = substitution;
        this.onFailure = failureCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.onClose.invoke(th);
        BufferedChannel bufferedChannel = (BufferedChannel) this.holder.channel;
        bufferedChannel.close(th, false);
        while (true) {
            Object result = ResultMarkers.FAILED;
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            long sendValue = unsafe.getLongVolatile(bufferedChannel, BufferedChannel.sendSegmentOffset);
            long receiveValue = unsafe.getLongVolatile(bufferedChannel, BufferedChannel.receiveCounterOffset);
            boolean closed = bufferedChannel.isClosedForSend(receiveValue, true);
            Object element = null;
            if (closed) {
                Throwable closeCause = bufferedChannel.getCloseCause();
                result = new Closed(closeCause);
            } else if (sendValue < (receiveValue & 0xfffffffffffffffL)) {
                ReceiverToken receiver = ChannelConstants.RECEIVER;
                ChannelSegment channelSegment = (ChannelSegment) unsafe.getObjectVolatile(bufferedChannel, BufferedChannel.receiveSegmentOffset);
                while (true) {
                    if (bufferedChannel.isClosedForReceive()) {
                        Throwable closeCause = bufferedChannel.getCloseCause();
                        result = new Closed(closeCause);
                        break;
                    }
                    // Each pass claims the next cell index. If the segment size were 32, index 70
                    // would be segment 2, cell 6.
                    long andIncrement = BufferedChannel.receiveCounterUpdater.getAndIncrement(bufferedChannel);
                    long segmentSize = ChannelConstants.SEGMENT_SIZE;
                    long segmentId = andIncrement / segmentSize;
                    int cell = (int) (andIncrement % segmentSize);
                    if (channelSegment.id != segmentId) {
                        ChannelSegment found = bufferedChannel.findSegment(segmentId, channelSegment);
                        // A null segment means this index is unusable, so a new index is claimed.
                        if (found == null) {
                            continue;
                        }
                        channelSegment = found;
                    }
                    Object updateCellReceive = bufferedChannel.updateCellReceive(channelSegment, cell, andIncrement, receiver);
                    // No element in the cell. A select receiver has the cell cancelled, the
                    // receive is completed, removal of the segment is tried, and result keeps the
                    // FAILED marker.
                    if (updateCellReceive == ChannelConstants.SUSPENDED) {
                        SelectInstance selectInstance;
                        if ((Object) receiver instanceof SelectInstance) {
                            selectInstance = (SelectInstance) (Object) receiver;
                        } else {
                            selectInstance = null;
                        }
                        if (selectInstance != null) {
                            selectInstance.cancelCell(channelSegment, cell);
                        }
                        bufferedChannel.completeReceive(andIncrement);
                        channelSegment.tryRemove();
                        break;
                    }
                    // A retry claims another cell. The segment is released only when the claimed
                    // index is below the senders counter.
                    if (updateCellReceive == ChannelConstants.RETRY) {
                        if (andIncrement < bufferedChannel.getSendersCounter()) {
                            channelSegment.release();
                        }
                        continue;
                    }
                    if (updateCellReceive != ChannelConstants.FAILED) {
                        channelSegment.release();
                        result = updateCellReceive;
                        break;
                    }
                    Log2.error("unexpected");
                    result = null;
                    break;
                }
            }
            // A null or InterruptMarker result ends the drain. Any other result goes to onFailure
            // with the cause, and the outer loop tries the next element.
            if (!(result instanceof InterruptMarker)) {
                element = result;
            }
            if (element == null) {
                return Unit.INSTANCE;
            }
            this.onFailure.accept(element, th);
        }
    }
}
