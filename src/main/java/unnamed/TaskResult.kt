package unnamed

interface TaskResult
