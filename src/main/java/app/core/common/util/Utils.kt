package app.core.common.util

/* The common helpers under the package the V2 servers screens import. */

typealias ContentUtils = com.valdelor.common.utils.ContentUtils
typealias DistrictLoader = com.valdelor.common.utils.DistrictLoader
typealias OrderStatusText = com.valdelor.common.utils.OrderStatusText
typealias PriceItemFactory = com.valdelor.common.utils.PriceItemFactory
