/*
 * Shows a countdown in the view's tvCountdown text, ending two hours after startTime. start posts
 * the first tick; each tick redraws the remaining time and, while time remains, schedules the next
 * tick one second later. stop removes every pending tick. Once the end is reached the text stays
 * at zero and no further tick is scheduled.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import com.valrelix.sz.R
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder

class CountdownTimer(private val startTime: Long,private val view:View) {

    /**
     * Example: a startTime of 10:00:00 gives an end of 12:00:00 in the default time zone.
     */
    private val endTime:Long=DateTime(startTime).plusHours(2).millis
    private val tv:TextView by lazy{
        view.findViewById(R.id.tvCountdown) as TextView
    }

    /**
     * Handler() binds to the Looper of the thread that builds the timer, so a CountdownTimer must
     * be created on a thread that has one, normally the main thread.
     */
    private val handler = @SuppressLint("HandlerLeak")
    object :Handler(){
        override fun handleMessage(msg: Message) {
            // Clearing the queue first keeps a single chain of ticks even if start is called
            // several times.
            removeCallbacksAndMessages(null)
            val nowTime = DateTimeUtils.currentTimeMillis()
            val restTime = tv
            var period = Period.ZERO
            if (nowTime<endTime){
                sendEmptyMessageDelayed(0,1000)
                // Example: with 1 h 5 min 3 s left the period prints as "01:05:03".
                period = Period(nowTime,endTime)
            }
            // Past the end the period stays Period.ZERO, which prints as "00:00:00".
            restTime.text = period.toString(formatter)

        }
    }

    companion object TimerCompanion {
        /**
         * Prints hours, minutes and seconds as two-digit fields joined by colons, with zeros
         * printed rather than left out.
         */
        private val formatter = PeriodFormatterBuilder()
                .printZeroIfSupported()
                .minimumPrintedDigits(2)
                .appendHours()
                .appendSuffix(":")
                .printZeroIfSupported()
                .minimumPrintedDigits(2)
                .appendMinutes()
                .appendSuffix(":")
                .printZeroIfSupported()
                .minimumPrintedDigits(2)
                .appendSeconds().toFormatter()

    }

    fun start(){
        handler.sendEmptyMessage(0)
    }

    fun stop(){
        handler.removeCallbacksAndMessages(null)
    }
}
