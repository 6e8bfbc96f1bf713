/*
 * Provides the Compose theme entry point and a set of TextStyle transforms, each copying a base
 * style and overriding only weight, size or color. The top-level functions chain these transforms
 * into text and button styles. Transforms that read MaterialTheme or color resources are
 * @Composable and must run inside composition; the others can be called anywhere. Each chained
 * pair sets different attributes, so the order of the calls does not change the result.
 */
package com.gardabex.selfservice.core.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.gardabex.selfservice.R

/**
 * The theme of the Compose screens (`AppTheme { … }`) and the text styles the components derive
 * from a base style.
 */
object AppTheme {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = ScreenBackground(content)

    /**
     * The default typography with every style in [color]; body1 has no fixed line height, so its
     * lines follow the size a caller gives it (HeroText's 60 sp).
     */
    fun typography(color: Color): Typography = with(Typography()) {
        // Only the color is swapped, so every size, weight and spacing stays at the Material
        // default.
        val tint = { style: TextStyle -> style.copy(color = color) }
        Typography(
            h1 = tint(h1), h2 = tint(h2), h3 = tint(h3), h4 = tint(h4), h5 = tint(h5), h6 = tint(h6),
            subtitle1 = tint(subtitle1), subtitle2 = tint(subtitle2),
            body1 = tint(body1).copy(lineHeight = TextUnit.Unspecified),
            body2 = tint(body2), button = tint(button), caption = tint(caption), overline = tint(overline)
        )
    }

    fun textStyle(style: TextStyle) = style.copy(fontWeight = FontWeight.Normal)

    /**
     * The size is fixed whatever the base is, so a 16 sp body1 comes out as 24 sp bold.
     */
    fun headlineStyle(style: TextStyle) = style.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold)

    fun emphasisStyle(style: TextStyle) = style.copy(fontWeight = FontWeight.SemiBold)

    @Composable
    fun accentStyle(style: TextStyle) = style.copy(color = MaterialTheme.colors.primary)

    @Composable
    fun dimmedStyle(style: TextStyle) = style.copy(color = colorResource(R.color.disabledText))

    @Composable
    fun selectedStyle(style: TextStyle) = style.copy(color = colorResource(R.color.bottleGreen))
}

@Composable
fun themedTextStyle(style: TextStyle) = AppTheme.accentStyle(AppTheme.emphasisStyle(style))

@Composable
fun themedStyle(style: TextStyle) = AppTheme.selectedStyle(AppTheme.textStyle(style))

/**
 * Reads body1 from whatever typography the enclosing MaterialTheme supplies, then the color
 * argument replaces that typography's tint.
 */
@Composable
fun bodyTextStyle(color: Color) = AppTheme.textStyle(MaterialTheme.typography.body1).copy(color = color)

fun primaryButtonTextStyle(style: TextStyle) = AppTheme.emphasisStyle(style)

fun primaryButtonLabelStyle(style: TextStyle) = style.copy(color = Color.White)

fun outlinedButtonTextStyle(style: TextStyle) = AppTheme.emphasisStyle(style)

/**
 * Takes the current theme's primary color, so it must be called during composition.
 */
@Composable
fun outlinedButtonLabelStyle(style: TextStyle) = AppTheme.accentStyle(style)
