package unnamed;

import kotlinx.coroutines.Job;

public final class Constants {
    // Key of the job element in a coroutine context.
    public static final Job.Key JOB_KEY = Job.Key;
    // The empty annotation set, also used as the empty set of type attributes.
    public static final AnnotationSet EMPTY_ANNOTATIONS = RecordSets.EMPTY;
    public static final AnnotationSet defaultAttributes = RecordSets.EMPTY;

    private Constants() {
    }
}
