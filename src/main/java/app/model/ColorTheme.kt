package app.model

import com.brivovio.notecontrol.domain.enum_.Theme

/**
 * A theme on the theme screen: its name and the colour resources that preview it.
 */
data class ColorTheme(
    val theme: Theme,
    val name: String,
    val colorPrimary: Int,
    val colorPrimaryDark: Int,
    val colorAccent: Int
)
