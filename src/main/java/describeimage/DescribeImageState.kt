package describeimage

/**
 * The describe-the-image screen's state (written from its callers, `DescribeImageData`, `Initial` and the sandbox's
 * `DescribeImageViewModel`, which name it `DescribeImageState`, `FragmentObserver` and `ExamState`; no file declared it):
 * the task's data, or [Initial] before it.
 */
abstract class DescribeImageState
