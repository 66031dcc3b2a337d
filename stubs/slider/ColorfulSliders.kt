// Stand-in for SmartToolFactory's Compose colorful sliders (not served by the registry): only the members
// the app calls, drawn with Material's Slider; the thumb slot is not drawn.
package com.smarttoolfactory.slider

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Only the enabled thumb and track colours reach Material's Slider. The disabled and tick colours,
 * track height, border and thumb coercion are ignored here, and onValueChange always gets
 * Offset.Zero, not the thumb position as in the library.
 */
class SliderBrushColor(val color: Color = Color.Unspecified)

class MaterialSliderColors(val thumb: SliderBrushColor?, val activeTrack: SliderBrushColor?, val inactiveTrack: SliderBrushColor?)

object MaterialSliderDefaults {
    @Composable
    fun materialColors(
        thumbColor: SliderBrushColor? = null,
        disabledThumbColor: SliderBrushColor? = null,
        activeTrackColor: SliderBrushColor? = null,
        disabledActiveTrackColor: SliderBrushColor? = null,
        inactiveTrackColor: SliderBrushColor? = null,
        disabledInactiveTrackColor: SliderBrushColor? = null,
        activeTickColor: SliderBrushColor? = null,
        disabledActiveTickColor: SliderBrushColor? = null,
        inactiveTickColor: SliderBrushColor? = null,
        disabledInactiveTickColor: SliderBrushColor? = null,
    ) = MaterialSliderColors(thumbColor, activeTrackColor, inactiveTrackColor)
}

@Composable
fun ColorfulIconSlider(
    modifier: Modifier = Modifier,
    value: Float,
    onValueChange: (Float, Offset) -> Unit,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    trackHeight: Dp? = null,
    colors: MaterialSliderColors = MaterialSliderDefaults.materialColors(),
    borderStroke: BorderStroke? = null,
    drawInactiveTrack: Boolean = true,
    coerceThumbInTrack: Boolean = false,
    thumb: @Composable () -> Unit,
) {
    val d = SliderDefaults.colors()
    Slider(
        value = value,
        onValueChange = { onValueChange(it, Offset.Zero) },
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        steps = steps,
        onValueChangeFinished = onValueChangeFinished,
        colors = SliderDefaults.colors(
            thumbColor = colors.thumb?.color ?: d.thumbColor(true).value,
            activeTrackColor = colors.activeTrack?.color ?: d.trackColor(true, true).value,
            inactiveTrackColor = if (drawInactiveTrack) colors.inactiveTrack?.color ?: d.trackColor(true, false).value else Color.Transparent,
        ),
    )
}
