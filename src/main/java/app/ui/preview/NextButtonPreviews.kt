/*
 * Holds a composable lambda that shows the text "Next", for previews.
 */
package app.ui.preview

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object NextButtonPreviews {
   val nextButtonLambda: @Composable () -> Unit = { Text("Next") }
}
