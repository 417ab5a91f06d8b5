/*
 * Builds coroutine dispatchers on request from a component container. Each of four shared factory
 * instances carries a fixed index, and create maps that index to one of four executor qualifiers,
 * looks up the matching Executor and adapts it. The container must hold an Executor under the
 * chosen qualifier, because the lookup result is cast and any other type fails with a
 * ClassCastException.
 */
package app.executors

import app.components.ComponentFactory
import app.components.Qualified
import app.qualifiers.FirstExecutor
import app.qualifiers.FourthExecutor
import app.qualifiers.SecondExecutor
import app.qualifiers.ThirdExecutor
import app.work.ComponentContainer
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

// Wraps the executor registered under the qualifier selected by index as a coroutine dispatcher.
internal class ExecutorDispatcherFactory(private val index: Int) : ComponentFactory{
    /**
     * Returns Any so the container can treat the dispatcher like any other component; each call
     * wraps the executor again rather than reusing an earlier dispatcher.
     */
    override fun create(container: ComponentContainer): Any {
        // Indexes 0, 1 and 2 pick the first three qualifiers; any other value, negatives included,
        // falls to the fourth, so an index of 7 resolves the FourthExecutor executor.
        return when(index) {
            0 -> {
                val executor = container.get(
                    Qualified(
                        FirstExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
                executor.asCoroutineDispatcher()
            }
            1 -> {
                val executor = container.get(
                    Qualified(
                        SecondExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
                executor.asCoroutineDispatcher()
            }
            2 -> {
                val executor = container.get(
                    Qualified(
                        ThirdExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
                executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(
                    Qualified(
                        FourthExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
                executor.asCoroutineDispatcher()
            }
        }
    }

    companion object {
        @JvmField
        val firstExecutorFactory = ExecutorDispatcherFactory(0)
        @JvmField
        val secondExecutorFactory = ExecutorDispatcherFactory(1)
        @JvmField
        val thirdExecutorFactory = ExecutorDispatcherFactory(2)
        @JvmField
        val fourthExecutorFactory = ExecutorDispatcherFactory(3)
    }
}
