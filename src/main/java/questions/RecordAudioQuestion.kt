package questions

import tasks.TaskBase

/** A question of an item, as its task DTO gives it. */
interface RecordAudioQuestion : TaskBase
