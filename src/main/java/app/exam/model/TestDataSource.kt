package app.exam.model

/** The sitting's cached state: its progress, answers and current item and section. */
interface TestDataSource
