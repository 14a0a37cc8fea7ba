package app.core.common.widget.picker.data.config

typealias DistrictParser = com.valdelor.common.widget.picker.address.model.DistrictParser
