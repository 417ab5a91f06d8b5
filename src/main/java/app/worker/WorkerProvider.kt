package app.worker

/** Provides a worker from its parts. */
class WorkerProvider(vararg val parts: Any?)
