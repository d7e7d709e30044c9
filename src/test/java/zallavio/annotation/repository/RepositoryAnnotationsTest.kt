/*
 * Checks by reflection that each parameter annotation is visible at runtime on the parameter it
 * marks, and that StorageOperation declares exactly INSERT, UPDATE and DELETE, in that order.
 */
package zallavio.annotation.repository

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import zallavio.annotation.repository.parameter.Progress
import zallavio.annotation.repository.parameter.SqlParameter
import zallavio.annotation.repository.parameter.StorageBody
import zallavio.annotation.repository.util.StorageOperation

class RepositoryAnnotationsTest {
    interface Repository {
        fun save(@SqlParameter id: Int, @StorageBody body: String, @Progress progress: Int)
    }

    /**
     * Both single() calls throw if the interface gains another method or a parameter gets a second
     * annotation, so those changes fail every annotation test.
     */
    private fun mark(index: Int) = Repository::class.java.methods.single().parameters[index].annotations.single()

    @Test
    fun sqlParameterMarksItsParameter() {
        assertIs<SqlParameter>(mark(0))
    }

    @Test
    fun storageBodyMarksItsParameter() {
        assertIs<StorageBody>(mark(1))
    }

    @Test
    fun progressMarksItsParameter() {
        assertIs<Progress>(mark(2))
    }

    @Test
    fun storageOperationListsWritesOnly() {
        // The string comparison fixes entry names and declaration order together.
        assertEquals("[INSERT, UPDATE, DELETE]", StorageOperation.entries.toString())
    }
}
