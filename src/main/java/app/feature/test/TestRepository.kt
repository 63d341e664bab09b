package app.feature.test

import app.contract.Contract

/**
 * The sitting's proctoring store as the photo screens' use cases hold it (`SyveRexViewModel` reads its
 * photos from [contract]); `CoreDefinitionsFactory`'s case 23 builds it over the store. No file declared it.
 */
class TestRepository(val contract: Contract)
