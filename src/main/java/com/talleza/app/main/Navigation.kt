package com.talleza.app.main

import unnamed.MenuTarget
import unnamed.SlideDirection

/** Opens a screen of the app from MainActivity (see ScreenNavigator). */
fun MainActivity.navigateTo(target: MenuTarget, slideDirection: SlideDirection = SlideDirection.SLIDE) =
    ScreenNavigator.navigateTo(this, target, slideDirection)
