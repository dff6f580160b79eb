package unnamed;

import com.calldorado.network.db.CustomReportingList;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin one-argument function that ignores its argument, reads CustomReportingList.b and always
 * returns null.
 */
public final class CustomReportingFunction implements Function1 {
	@Override
	public final Object invoke(Object obj) {
		int i = CustomReportingList.b;
		return null;
	}
}
