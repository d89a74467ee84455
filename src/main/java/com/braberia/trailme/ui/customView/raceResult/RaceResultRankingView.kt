/*
 * A LinearLayout that fills a ranking panel with a course summary's total time, distance, average
 * pace and rank, putting fixed zero texts in place of missing values. The header row of the
 * checkpoint list adapter calls setInfo on it.
 */
package com.braberia.trailme.ui.customView.raceResult

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseSummaryModel
import java.text.DecimalFormat

class RaceResultRankingView
    : LinearLayout {
    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        containerView = LayoutInflater.from(context).inflate(R.layout.race_result_ranking_view, this, true)
    }

    private val containerView: View

    fun setInfo(info: CourseSummaryModel) {
        containerView.findViewById<TextView>(R.id.tvTotalTime).text = info.totalTime ?: "00:00:00"
        // The pattern always shows at least two decimals and drops trailing zeros beyond them,
        // e.g. 12.5 gives "12.50" and 3.14159 gives "3.14159".
        containerView.findViewById<TextView>(R.id.tvTotalDistance).text = info.totalDistance?.let { DecimalFormat("0.00######################").format(it) } ?: "0.00"
        containerView.findViewById<TextView>(R.id.tvAvgPace).text = info.avgPace ?: "0:00"

        // The rank is shown over the course's registration count, e.g. rank 5 with 120
        // registrations gives "5/120"; with no course or register list the count part is 0, and
        // with no rank the text is "0/0".
        containerView.findViewById<TextView>(R.id.tvRanking).text = if (info.ranking == null) {
            "0/0"
        } else {
            "${info.ranking}/${info.course?.register?.size ?: 0}"
        }
    }
}
