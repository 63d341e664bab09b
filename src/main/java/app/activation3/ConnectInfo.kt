package app.activation3

/**
 * The connect info kept on the device (ConnectInfoDTO); no file declared it, and its readers read the DTO.
 */
interface ConnectInfo
