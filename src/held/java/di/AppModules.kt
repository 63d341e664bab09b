/*
 * Declares a Koin module whose factory makes a new FaceActionParserContractImpl on each lookup,
 * passed with FaceActionParserContract's class to m_2.g.
 */
package di

import facecontract.FaceActionParserContract
import faceparser.FaceActionParserContractImpl
import org.koin.dsl.module
import org.slf4j.helpers.m_2

internal object AppModules {
    val module = module {
        m_2.g(factory { FaceActionParserContractImpl() }, FaceActionParserContract::class)
    }
}
