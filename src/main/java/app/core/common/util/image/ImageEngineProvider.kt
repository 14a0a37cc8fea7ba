package app.core.common.util.image

typealias ImageEngineProvider = com.valdelor.common.utils.image.ImageEngineProvider
