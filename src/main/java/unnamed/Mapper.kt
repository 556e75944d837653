package unnamed

class Mapper
