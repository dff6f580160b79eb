/*
 * Runnable that passes the stored database and query string to one of two static
 * QueryInterceptorDatabase methods: m for mode 0, j for any other mode. Both fields are final, so
 * running it again repeats the same call.
 */
package unnamed;

import androidx.room.QueryInterceptorDatabase;

public final class QueryRunnable
implements Runnable {
    public final int mode;
    public final QueryInterceptorDatabase database;
    public final String query;

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                QueryInterceptorDatabase.j(this.database, this.query);
                return;
            }
            case 0: 
        }
        QueryInterceptorDatabase.m(this.database, this.query);
    }

    public QueryRunnable(QueryInterceptorDatabase database, String query, int mode) {
        this.mode = mode;
        this.database = database;
        this.query = query;
    }
}
