package app.message

/** The shared book file download use case under its other name. */
typealias SharedBookFileDownloadUseCase = jp.co.mimevel.sliapp.android.domain.usecases.messager.SharedBookFilePreviewUseCase
