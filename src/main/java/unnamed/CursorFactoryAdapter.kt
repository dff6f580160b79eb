/*
 * Creates SQLite cursors in one of two ways, chosen by the kind code. Kind 0 binds a
 * SupportSQLiteQuery's arguments to the compiled query, then builds a plain SQLiteCursor. Any
 * other kind passes all four arguments to a four-argument function held as the owner.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

import kotlin.jvm.functions.Function4

class CursorFactoryAdapter(val owner: Any, val kind: Int) :
    SQLiteDatabase.CursorFactory {
    override fun newCursor(db: SQLiteDatabase?, cursorDriver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        return when (kind) {
            0 ->
                (owner as SupportSQLiteQuery).bindTo(FrameworkSQLiteProgram(query!!)).let {
                    SQLiteCursor(cursorDriver, editTable, query)
                }
            else ->
                (owner as Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>)(
                    db, cursorDriver, editTable, query
                )
        }
    }
}
