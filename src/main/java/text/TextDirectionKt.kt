package text

import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

/** Maps a text direction value (0..5) to its heuristic; any other value falls back to FIRSTSTRONG_LTR. */
internal fun resolveHeuristic(directionHeuristic: Int): TextDirectionHeuristic = when (directionHeuristic) {
    // Values 0..5 map in order; negative or larger values take the FIRSTSTRONG_LTR default.
    0 -> TextDirectionHeuristics.LTR
    1 -> TextDirectionHeuristics.RTL
    2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
    3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
    4 -> TextDirectionHeuristics.ANYRTL_LTR
    // LOCALE takes direction from the default locale, not from the text.
    5 -> TextDirectionHeuristics.LOCALE
    else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
}
