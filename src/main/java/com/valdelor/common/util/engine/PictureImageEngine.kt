package com.valdelor.common.util.engine

typealias PictureImageEngine = com.valdelor.common.utils.image.ImageEngineProvider
