package com.valdelor.common.meett.widget

/** The base, the direction and the tick listener of a chronometer, read and set as properties. */
var Chronometer.base: Long
    get() = getBase()
    set(value) = setBase(value)

var Chronometer.isCountDown: Boolean
    get() = isCountDown()
    set(value) = setCountDown(value)

var Chronometer.onChronometerTickListener: ((Chronometer, String, Int) -> Unit)?
    get() = getOnChronometerTickListener()
    set(value) = setOnChronometerTickListener(value)
