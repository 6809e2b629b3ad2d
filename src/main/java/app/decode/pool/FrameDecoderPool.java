/*
 * Hands out loopers of background HandlerThreads from one shared instance. A sequence number from
 * nextSequence is mapped onto a fixed number of slots, so successive callers spread their work
 * round-robin. A slot's thread is created the first time that slot is used and is then reused. The
 * main looper is returned whenever no background looper can be had. obtainLooper is synchronized,
 * so two callers cannot both start a thread for the same new slot.
 */
package app.decode.pool;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameDecoderPool {
  private static int threadCount = 4;
  private ArrayList<HandlerThread> threads;
  private AtomicInteger counter;

  // Starts decoder threads lazily, one per slot; falls back to the main looper when none is available
  public synchronized Looper obtainLooper(int sequence) {
    // With the default count of 4, sequence 6 gives slot 2 and sequence 9 gives slot 1, so
    // consecutive sequences cycle over the slots.
    int slot = sequence % threadCount;

    if(slot>=threads.size()){
        HandlerThread thread = new HandlerThread("FrameDecoderExecutor" + "-" + slot);
        thread.start();
        threads.add( thread);
      Looper looper = thread.getLooper();
      if (looper != null) {
        return looper;
      }
      else{
        return Looper.getMainLooper();
      }
    }
    else{
      if(threads.get(slot)!=null){
        Looper looper = threads.get(slot).getLooper();
        if (looper != null) {
          return looper;
        }
        else{
          return Looper.getMainLooper();
        }
      }
      else{
        return Looper.getMainLooper();
      }
    }

  }

  public void setThreadCount(int count){
    this.threadCount = count;
  }

  private FrameDecoderPool() {
    threads =  new ArrayList<HandlerThread>();

    counter = new AtomicInteger(0);
  }

  public  static FrameDecoderPool getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public  int nextSequence() {
    return counter.getAndIncrement();
  }
  static class SingletonHolder {
    static final FrameDecoderPool INSTANCE = new FrameDecoderPool();
  }
}
