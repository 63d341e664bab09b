package app.machine

/**
 * The proctoring services as the worker logs (`app.logging3`) tag them: workers (the monitors that the
 * engine starts and stops), components and the rules' event inspectors. No file declared them; written
 * from the logs' calls, each tag the class's simple name and hash code, as the tree's key functions give it.
 */
interface Worker {
    companion object {
        fun tagOf(worker: Worker): String = tagOfService(worker)
    }
}

interface Component {
    companion object {
        fun tagOf(component: Component): String = tagOfService(component)
    }
}

interface EventInspector {
    companion object {
        fun tagOf(inspector: EventInspector): String = tagOfService(inspector)
    }
}

private fun tagOfService(service: Any): String = "${service::class.simpleName}_${service.hashCode()}"
