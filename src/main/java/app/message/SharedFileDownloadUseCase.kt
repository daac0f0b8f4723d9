package app.message

/** The shared file download use case under its other name. */
typealias SharedFileDownloadUseCase = jp.co.mimevel.sliapp.android.domain.usecases.messager.SharedFilePreviewUseCase
