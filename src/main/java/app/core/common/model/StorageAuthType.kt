package app.core.common.model

typealias StorageAuthType = com.valdelor.shares.app.work.UploadType
